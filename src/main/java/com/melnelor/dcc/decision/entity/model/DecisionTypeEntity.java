/*
 * JPA entity for table dcc_DECISIONTYPE, implementing DecisionType with plain field accessors and
 * adding the parentId setter that the interface lacks.
 */
package com.melnelor.dcc.decision.entity.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import com.melnelor.dcc.decision.DecisionType;

@Entity
@Table(name = "dcc_DECISIONTYPE")
public class DecisionTypeEntity implements DecisionType {

	/**
	 * The database identity column supplies the id, so it stays null until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	private String name;
	private String description;
	/**
	 * Parent type id; the tests give top-level types 0 and find children by matching this value.
	 */
	private Integer parentId;
	private Integer sortNo;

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

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}
}
