/*
 * Holds the level number and the per-level flags that subclasses check before writing; setLevel
 * turns on every level at or below the given number. setEnabled only stores its flag, and the
 * is*Enabled checks read level flags alone.
 */
package com.torderix.logging.base;

public abstract class BaseLogger implements Logger2 {
	private int level = 0;

	private boolean verboseEnabled = false;

	private boolean debugEnabled = false;

	private boolean infoEnabled = false;

	private boolean warnEnabled = false;

	private boolean errorEnabled = false;

	private boolean enabled = false;

	@Override
	public void setLevel(int level) {
		this.level = level;
		// Flags are cleared first so a lower level turns off higher ones: level 3 turns on info,
		// warn and error but leaves debug and verbose off, and 0 or less turns everything off.
		this.verboseEnabled = false;
		this.debugEnabled = false;
		this.infoEnabled = false;
		this.warnEnabled = false;
		this.errorEnabled = false;

		if (level >= 5) {
			this.verboseEnabled = true;
		}
		if (level >= 4) {
			this.debugEnabled = true;
		}
		if (level >= 3) {
			this.infoEnabled = true;
		}
		if (level >= 2) {
			this.warnEnabled = true;
		}
		if (level >= 1) {
			this.errorEnabled = true;
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isDebugEnabled() {
		return debugEnabled;
	}

	public boolean isErrorEnabled() {
		return errorEnabled;
	}

	public boolean isWarnEnabled() {
		return warnEnabled;
	}

}
