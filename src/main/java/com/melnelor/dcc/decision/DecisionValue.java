/*
 * Describes a value filed under a decision type, with creator user id, creation time and sort
 * position; its id and type id are only read here.
 */
package com.melnelor.dcc.decision;

import java.util.Date;

public interface DecisionValue {

	Integer getId();

	String getName();

	void setName(String name);

	String getDescription();

	void setDescription(String description);

	Integer getTypeId();

	Integer getUserId();

	void setUserId(Integer userId);

	Date getCreateTime();

	void setCreateTime(Date createTime);

	Integer getSortNo();

	void setSortNo(Integer sortNo);
}
