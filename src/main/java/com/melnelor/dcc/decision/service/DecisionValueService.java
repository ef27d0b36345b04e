/*
 * Declares create, read, update and delete for decision values, plus listing a type's values and
 * finding the largest sort id within one type.
 */
package com.melnelor.dcc.decision.service;

import com.melnelor.dcc.decision.DecisionValue;

import java.util.List;

public interface DecisionValueService {

	DecisionValue addDecisionValue(DecisionValue decisionValue);

	boolean updateDecisionValue(DecisionValue decisionValue);

	boolean deleteDecisionValue(int id);

	List<DecisionValue> getDecisionValueChildren(int FK_type_id)
			throws Exception;

	DecisionValue getDecisionValueById(int id);

	int getMaxSortId(int FK_type_id);
}
