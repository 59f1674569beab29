/*
 * Relationship states, each carrying the lowercase string sent under the state key.
 */
package com.dranobex.api.net;

public enum ApiParams$RelationShip{
    FOLLOW("follow"),
    BAN("ban"),
    NONE("none");

    private final String value;
    private ApiParams$RelationShip(String value){
        this.value=value;
    }

    public String getValue(){
        return this.value;
    }
}
