/*
 * JPA entity for table dcc_DECISIONVALUE implementing DecisionValue. Its accessors map the
 * interface names onto differently named fields: typeId onto FK_type_id and sortNo onto sortid.
 */
package com.melnelor.dcc.decision.entity.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import com.melnelor.dcc.decision.DecisionValue;

@Entity
@Table(name = "dcc_DECISIONVALUE")
public class DecisionValueEntity implements DecisionValue {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	private String name;
	private String description;
	/**
	 * Id of the owning decision type, read and written through getTypeId and setTypeId.
	 */
	private Integer FK_type_id;
	private Integer userId;
	private Date createTime;
	/**
	 * Position among the values of one type, reached through getSortNo and setSortNo.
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getTypeId() {
		return FK_type_id;
	}

	public void setTypeId(Integer typeId) {
		this.FK_type_id = typeId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getSortNo() {
		return sortid;
	}

	public void setSortNo(Integer sortNo) {
		this.sortid = sortNo;
	}
}
