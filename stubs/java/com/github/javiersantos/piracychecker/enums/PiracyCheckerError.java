// Stand-in for PiracyChecker's error type: the only answer of the stand-in checker.
package com.github.javiersantos.piracychecker.enums;

public enum PiracyCheckerError {
    NOT_LICENSED
}
