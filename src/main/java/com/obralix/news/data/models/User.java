package com.obralix.news.data.models;

import c.d.c.x.a_2;
import c.d.c.x.c_2;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * Starts as an empty string, so it is non-null until reassigned.
     */
    @c_2("user_id")
    @a_2
    public String user_id = "";
}
