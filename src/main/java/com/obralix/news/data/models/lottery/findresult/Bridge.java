/*
 * Wraps an Integer-to-Number map in a Serializable holder with no accessors.
 */
package com.obralix.news.data.models.lottery.findresult;

import java.io.Serializable;
import java.util.Map;

public class Bridge implements Serializable {
    Map<Integer, Number> data;
}
