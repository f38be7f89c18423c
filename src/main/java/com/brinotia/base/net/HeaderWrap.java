/*
 * Wraps an httpclient Header and forwards name, value and element lookups to it, so callbacks
 * receive headers as HeaderWrap.
 */
package com.brinotia.base.net;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HeaderElement;
import cz.msebera.android.httpclient.ParseException;

/**
 * 脱敏的封装类
 *
 */
public class HeaderWrap implements Header {
    /**
     * The wrapped header; if it is null, each getter throws.
     */
    Header header;

    public HeaderWrap(Header header) {
        this.header = header;
    }

    public String getName() {
        return header.getName();
    }

    public String getValue() {
        return header.getValue();
    }

    public HeaderElement[] getElements() throws ParseException {
        return header.getElements();
    }

    /**
     * Does nothing with its argument.
     */
    public void asdfasdfa(String s) {}

    public void asdfasdfafasd(String s) {}
}
