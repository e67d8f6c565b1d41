/*
 * Gson target: the apps field takes the JSON array stored under that key.
 */
package com.draladex.photoframes.custom;

import java.util.List;

/** The cross-promoted apps list as the server sends it: {"apps": [...]}. */
public class ResponseModel {
    public List<CrossAppsModel> apps;
}
