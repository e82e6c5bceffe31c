/*
 * Holds five string values that start empty and can be set through the constructor or the
 * one-argument methods. Each no-argument method returns its field after passing it through
 * StringUtil.normalize, so stored values stay as given and only reads are normalized.
 */
package com.alipay.apmobilesecuritysdk.e;

import util.StringUtil;

public final class f_2 {
    public String a = "";
    public String b = "";
    public String c = "";
    public String d = "";
    public String e = "";

    public f_2() {
    }

    /**
     * Stores the arguments as given, nulls included; the normalizing getters still apply on every
     * read.
     */
    public f_2(String first, String second, String third, String fourth, String fifth) {
        this.a = first;
        this.b = second;
        this.c = third;
        this.d = fourth;
        this.e = fifth;
    }

    public final void a(String value) {
        this.a = value;
    }

    public final String a() {
        return StringUtil.normalize(this.a);
    }

    public final void b(String value) {
        this.b = value;
    }

    public final String b() {
        return StringUtil.normalize(this.b);
    }

    public final void c(String value) {
        this.c = value;
    }

    public final String c() {
        return StringUtil.normalize(this.c);
    }

    public final void d(String value) {
        this.d = value;
    }

    public final String d() {
        return StringUtil.normalize(this.d);
    }

    public final void e(String value) {
        this.e = value;
    }

    public final String e() {
        return StringUtil.normalize(this.e);
    }
}
