/*
 * Describes a decision type node with name, description, sort position and a parent id, which this
 * interface only reads.
 */
package com.melnelor.dcc.decision;

public interface DecisionType {

	Integer getId();

	void setId(Integer id);

	String getName();

	void setName(String name);

	String getDescription();

	void setDescription(String description);

	Integer getParentId();

	Integer getSortNo();

	void setSortNo(Integer sortNo);
}
