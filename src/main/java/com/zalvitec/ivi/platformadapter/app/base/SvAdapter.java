package com.zalvitec.ivi.platformadapter.app.base;

/**
 * The adapter a manager belongs to.
 */
public class SvAdapter {
}
