// Stand-in for PiracyChecker's detected pirate app; the stand-in checker never detects one.
package com.github.javiersantos.piracychecker.enums;

public final class PirateApp {

    private PirateApp() {
    }
}
