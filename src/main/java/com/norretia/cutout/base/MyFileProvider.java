/*
 * FileProvider subclass that adds no behavior of its own.
 */
package com.norretia.cutout.base;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
