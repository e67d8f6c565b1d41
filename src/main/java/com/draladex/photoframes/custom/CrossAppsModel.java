/*
 * Gson fills both public fields from the JSON keys name and crossPackage.
 */
package com.draladex.photoframes.custom;

/** One cross-promoted app: the name the exit dialog shows and the package its store page is of. */
public class CrossAppsModel {
    public String name;
    public String crossPackage;

    public String getCrossPackage() {
        return crossPackage;
    }
}
