/*
 * Stand-in for LoggingInterceptor 2.x/3.0 (com.ihsanbal.logging): Level. Not the library: how much
 * the stand-in LoggingInterceptor logs (NONE: nothing; any other: the request and response lines).
 */
package com.ihsanbal.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}
