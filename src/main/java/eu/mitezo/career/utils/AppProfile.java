/*
 * Reports whether the app.profile system property names the dev profile; when the property is
 * unset, prd is assumed.
 */
package eu.mitezo.career.utils;

/**
 * Utilities for checking the application profile.
 */
public class AppProfile {
    public static final String PROFILE_DEV = "dev";
    public static final String PROFILE_PRD = "prd";

    public static boolean isDev() {
        return PROFILE_DEV.equals(System.getProperty("app.profile", PROFILE_PRD));
    }

}
