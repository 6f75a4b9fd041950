// Stand-in for the StartApp SDK's ad preferences: used only as a type.
package com.startapp.sdk.adsbase.model;

public class AdPreferences {
}
