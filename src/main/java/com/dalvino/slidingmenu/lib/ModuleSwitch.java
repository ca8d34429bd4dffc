/*
 * Single-method callback that receives the old and new module ids on a switch.
 */
package com.dalvino.slidingmenu.lib;

public interface ModuleSwitch {
	void switchModule(int oldModule, int newModule);
}
