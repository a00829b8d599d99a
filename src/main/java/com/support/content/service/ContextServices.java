/*
 * Gives the AppUtils helpers a second name, adding nothing of its own.
 */
package com.support.content.service;

public class ContextServices extends com.shared.util.helper.AppUtils {
}
