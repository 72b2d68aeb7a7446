/*
 * Stand-in for the QQ open SDK (com.tencent.connect.auth): QQToken. Not the library: only the type
 * of a sign-in token (none is ever issued here).
 */
package com.tencent.connect.auth;

public class QQToken {
}
