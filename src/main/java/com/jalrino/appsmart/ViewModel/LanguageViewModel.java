/*
 * Declares an empty class with no members and no base class beyond Object.
 */
package com.jalrino.appsmart.ViewModel;

public class LanguageViewModel {
}
