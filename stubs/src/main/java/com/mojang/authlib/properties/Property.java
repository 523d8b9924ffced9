// Stand-in (stubs/) for Mojang's authlib: only what the plugin calls.
package com.mojang.authlib.properties;

public class Property {

    private final String name;
    private final String value;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
