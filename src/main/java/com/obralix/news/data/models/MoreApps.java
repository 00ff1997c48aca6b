package com.obralix.news.data.models;

import c.d.c.x.c_2;

import java.io.Serializable;

public class MoreApps implements Serializable {
    /**
     * Starts as an empty string, so it is non-null until reassigned.
     */
    @c_2("moreapp")
    public String moreApps = "";
}
