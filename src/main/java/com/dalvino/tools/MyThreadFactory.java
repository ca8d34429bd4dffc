/*
 * Creates the shared executor lazily under a class lock, so concurrent first callers still get one
 * instance.
 */
package com.dalvino.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共用的后台工作线程(单线程, 任务按提交顺序执行)
 */
public class MyThreadFactory {

	private static ExecutorService executorService;

	public static synchronized ExecutorService getInstance() {
		if (executorService == null) {
			executorService = Executors.newSingleThreadExecutor();
		}
		return executorService;
	}
}
