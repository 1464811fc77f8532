/*
 * Declares an empty FileProvider subclass, so all of its file-sharing behaviour comes from
 * FileProvider itself.
 */
package com.platform.htxclient.app;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
