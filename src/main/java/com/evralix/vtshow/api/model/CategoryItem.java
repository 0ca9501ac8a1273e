/*
 * Serializable category entry holding a numeric id, a name and a poster URL, all printed by
 * toString.
 */
package com.evralix.vtshow.api.model;

import java.io.Serializable;

public class CategoryItem implements Serializable {
    public int id;
    public String name;
    public String posterUrl;

    @Override
    public String toString() {
        return "CategoryItem{id=" + id + ", name=" + name + ", posterUrl=" + posterUrl + "}";
    }
}
