/*
 * Groups fixed string names for stored data: public file names, the in-app images folder, and the
 * prefix and directory used for temporary files.
 */
package com.sylalor.app.common.data;

public interface DataConstants {
	/**
	 * 公开数据
	 */
	public interface Public {
		/**
		 * 分享默认图标名称
		 */
		String SHARE_DEF_ICON_FILE = "shareDefIcon";
		/**
		 * 应用唯一id
		 */
		String UUID_FILE = "uuid";
	}

	/**
	 * 应用内文件
	 */
	public interface Files {
		String IMAGES = "images";
	}

	public interface Temp {
		String TMP_FILE_PREFIX = "pt-";
		String TMP_DIRECTORY_NAME = "tmp";
	}
}
