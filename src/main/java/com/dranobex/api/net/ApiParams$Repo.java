/*
 * Three repo kinds, each holding the lowercase string that getValue returns.
 */
package com.dranobex.api.net;

public enum ApiParams$Repo{
    RES("restaurant"),
    KIT("kitchen"),
    VEN("vendor");

    private final String value;
    private ApiParams$Repo(String value){
        this.value=value;
    }

    public String getValue(){
        return this.value;
    }
}
