/*
 * View object that carries a decision value into JSON responses under the property names
 * ref_type_id, ref_user_id and sortid, which the controller tests read.
 */
package com.melnelor.vo.decision;

import java.util.Date;

public class DecisionValueVO {

	private Integer id;
	private String name;
	private Date createTime;
	private String description;
	/**
	 * Id of the value's type; the entity calls it typeId, so a copier that matches by property
	 * name would skip this field.
	 */
	private Integer ref_type_id;
	private Integer ref_user_id;
	/**
	 * Sort position; the entity exposes the same value as sortNo.
	 */
	private Integer sortid;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getRef_type_id() {
		return ref_type_id;
	}

	public void setRef_type_id(Integer ref_type_id) {
		this.ref_type_id = ref_type_id;
	}

	public Integer getRef_user_id() {
		return ref_user_id;
	}

	public void setRef_user_id(Integer ref_user_id) {
		this.ref_user_id = ref_user_id;
	}

	public Integer getSortid() {
		return sortid;
	}

	public void setSortid(Integer sortid) {
		this.sortid = sortid;
	}
}
