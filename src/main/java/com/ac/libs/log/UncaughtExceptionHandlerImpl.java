/*
 * Logs an uncaught throwable together with its thread name, then hands it on to the default
 * handler that existed when this object was created.
 */
package com.ac.libs.log;

import org.apache.log4j.Logger;

/**
 * 未捕获异常: 记入日志，再交给系统原来的处理器
 */
public class UncaughtExceptionHandlerImpl implements Thread.UncaughtExceptionHandler {
	private static final Logger LOG = Logger.getLogger(UncaughtExceptionHandlerImpl.class);
	/**
	 * Captured at construction, so build this object before installing it as the default handler,
	 * or it would capture whatever was installed before.
	 */
	private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		LOG.error("uncaught in " + thread.getName(), ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
