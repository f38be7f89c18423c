package com.brinotia.base;

public final class R {
}
