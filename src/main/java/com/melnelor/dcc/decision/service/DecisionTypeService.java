/*
 * Declares create, read, update and delete for decision types, plus listing a parent's children
 * and finding the largest sort number under a given parent.
 */
package com.melnelor.dcc.decision.service;

import com.melnelor.dcc.decision.DecisionType;

import java.util.List;

public interface DecisionTypeService {

	List<DecisionType> getAllDecisionTypes();

	DecisionType getDecisionTypeById(int id);

	DecisionType addDecisionType(DecisionType decisionType);

	boolean updateDecisionType(DecisionType decisionType);

	boolean deleteDecisionType(int id);

	List<DecisionType> getDecisionChildren(int parentId) throws Exception;

	int getMaxSortNo(int parentId);
}
