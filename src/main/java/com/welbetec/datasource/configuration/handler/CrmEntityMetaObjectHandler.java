package com.welbetec.datasource.configuration.handler;

/**
 * Fills the same audit fields on the crm entities that declare them.
 */
public class CrmEntityMetaObjectHandler extends EbikeEntityMetaObjectHandler {
}
