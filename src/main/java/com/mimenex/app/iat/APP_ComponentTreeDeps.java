/*
 * Declares an empty final class with no fields or methods.
 */
package com.mimenex.app.iat;

public final class APP_ComponentTreeDeps {
}
