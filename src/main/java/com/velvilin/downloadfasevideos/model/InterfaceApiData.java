package com.velvilin.downloadfasevideos.model;

import k.d_2;
import k.i0.c;
import k.i0.e_2;
import k.i0.o;

/**
 * Takes a package name and yields a DetailBothModelResponse.
 */
public interface InterfaceApiData {
    @e_2
    @o("api.php")
    d_2<DetailBothModelResponse> getAll(@c("package") String packageName);
}
