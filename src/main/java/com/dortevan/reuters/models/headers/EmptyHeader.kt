/*
 * Header with no extra fields or behavior; it renders through HeaderModel's
 * SectionHeaderViewModel.
 */
package com.dortevan.reuters.models.headers

class EmptyHeader : HeaderModel()
