// Stand-in for com.zaaach:citypicker's LocatedCity (not served here): the city the app has located.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
