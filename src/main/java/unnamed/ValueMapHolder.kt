package unnamed

class ValueMapHolder(val map: Map<Int, JavaTypeQualifiers>)
