/*
 * Gives subclasses a helper that writes a UTF-8 JSON response body, sending a String unchanged and
 * serializing any other object with fastjson.
 */
package com.melnelor.bdf.base.controller;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import com.alibaba.fastjson.JSON;

public abstract class LoggedinController {

	protected void writeJson(HttpServletResponse response, Object obj)
			throws IOException {
		response.setContentType("application/json;charset=UTF-8");
		response.getWriter().write(
				obj instanceof String ? (String) obj : JSON.toJSONString(obj));
	}
}
