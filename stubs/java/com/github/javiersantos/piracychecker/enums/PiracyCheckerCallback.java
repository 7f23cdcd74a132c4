// Stand-in for PiracyChecker's callback type (the stand-in checker only ever calls dontAllow).
package com.github.javiersantos.piracychecker.enums;

public abstract class PiracyCheckerCallback {

    public abstract void allow();

    public abstract void dontAllow(PiracyCheckerError error, PirateApp app);

    public void onError(PiracyCheckerError error) {
    }
}
