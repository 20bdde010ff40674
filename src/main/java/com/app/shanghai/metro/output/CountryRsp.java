/*
 * Serializable holder of six string fields per country, so instances can pass through Java
 * serialization; every field starts null.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class CountryRsp implements Serializable {
    public String code;
    public String country;
    public String countryEn;
    public String enFirstLetter;
    public String pinyin;
    public String zhFristLetter;
}
