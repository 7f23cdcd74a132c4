// Stand-in for MaterialStyledDialogs' header style; the stand-in dialog has no styled header.
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    HEADER_WITH_TITLE
}
