/*
 * Enumerates three image modes: uploadImage, downLoadImage and normaldata.
 */
package com.eltazo.util;

public enum ImageAction {
	uploadImage,
	downLoadImage,
	normaldata
}
