/* Stand-in for LitePal's application class: the app only extends it and uses no LitePal storage. */
package org.litepal;

public class LitePalApplication extends android.app.Application {
}
