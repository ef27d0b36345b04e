/*
 * Serializes an object to JSON, keeping only the bean property names found on the given class.
 */
package com.melnelor.bdf.util.convert;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;

public class JsonConverter {

	/**
	 * 只输出clazz声明的属性，日期为yyyy-MM-dd HH:mm:ss
	 */
	public static String simpleDateStringify(Class<?> clazz, Object obj)
			throws IntrospectionException {
		SimplePropertyPreFilter filter = new SimplePropertyPreFilter(clazz);
		// Introspector also reports inherited properties, so their names go into the include list
		// too; any other property of obj is dropped.
		for (PropertyDescriptor pd : Introspector.getBeanInfo(clazz)
				.getPropertyDescriptors()) {
			filter.getIncludes().add(pd.getName());
		}
		return JSON.toJSONString(obj, filter,
				SerializerFeature.WriteDateUseDateFormat);
	}
}
