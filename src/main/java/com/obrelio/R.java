package com.obrelio;

public final class R {

}
