/*
 * Exposes one shared DefaultLogger, built with argument 18, as a static constant.
 */
package app.config;

import app.lifecycle.DefaultLogger;

public abstract class ConfigHolder {

    public static final DefaultLogger defaults = new DefaultLogger(18);
}
