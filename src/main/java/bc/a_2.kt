package bc

typealias a_2<R> = kotlin.Function<R>
