// Stand-in for com.zaaach:citypicker's City (not served here).
package com.zaaach.citypicker.model;

public class City {
    private final String name;
    private final String province;
    private final String code;

    /**
     * Takes no pinyin argument, unlike the library's City constructor.
     */
    public City(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCode() {
        return code;
    }
}
