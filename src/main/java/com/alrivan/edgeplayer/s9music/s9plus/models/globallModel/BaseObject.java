/*
 * Serializable base type holding only a public, mutable integer id.
 */
package com.alrivan.edgeplayer.s9music.s9plus.models.globallModel;

import java.io.Serializable;

public class BaseObject implements Serializable {
    public int id;
}
