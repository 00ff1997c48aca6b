/*
 * Fieldless type that NetNewsHome uses for its errorNetNews key.
 */
package com.obralix.news.data.models.hot;

import java.io.Serializable;

public class NetNewsError implements Serializable {
}
