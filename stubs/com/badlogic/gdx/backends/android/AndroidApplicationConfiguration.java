// Stands in for libGDX's AndroidApplicationConfiguration: the stand-in backend has nothing to configure.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
